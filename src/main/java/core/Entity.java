package core;

/** Base type of the playback model (app.playback): a value the player reports or is given. */
public interface Entity {
}
