/*
 * Plain holder for one quote: its text, id and sid; QuoteAdapter shows the unpressed like icon
 * when sid is empty.
 */
package app.quotes.model;

public class QuoteModel {
     public String sid;
     public String quotes;
    public String id;
}
