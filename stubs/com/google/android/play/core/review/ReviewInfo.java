// Stand-in for Play Core in-app review (a store service, not rebuilt here): no store answers, so every review request fails.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
