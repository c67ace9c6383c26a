package app.whatsapp.status;

/** Marker interface. */
public interface MediaItemMarker {}
