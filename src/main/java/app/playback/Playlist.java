/*
 * Read-only playlist entity exposing its owner, title, settings, shuffle state, current index, and
 * tracks and clips with indexed lookup.
 */
package app.playback;

import core.Entity;
import core.ByteString;

import java.util.List;

public interface Playlist extends Entity {
  ByteString getOwner();

  boolean isShuffled();

  List<Track> getTracks();

  int getCurrentIndex();

  Track getTrack(int index);

  boolean hasItems();

  String getTitle();

  Settings getSettings();

  List<Clip> getClips();

  Clip getClip(int index);

  int getSize();
}
