package app.whatsapp.status;

/** Marker for the activity that hosts the viewer fragments. */
public interface ViewerHost {}
