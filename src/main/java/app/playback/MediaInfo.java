package app.playback;

import core.Entity;
import core.ByteString;

import java.util.List;
import java.util.Map;

/**
 * Provides information about media item that is currently loading or playing.
 * */
public interface MediaInfo extends Entity {
  /* true if media can be seeked */
  boolean isSeekable();

  /* Expected media duration in milliseconds (can be inaccurate). */
  long getDuration();

  /* Expected media timestamp in milliseconds (can be inaccurate). */
  long getTimestamp();

  ByteString getOrigin();

  /* Expected media location (hash, url, etc.) - can be either url or data hash */
  ByteString getLocation();

  /* Expected format of media (can be inaccurate) */
  String getMimeType();

  /* Expected codec used within media if any. */
  String getCodec();

  /* Expected total bytes to be read (can be inaccurate) */
  long getBytesTotal();

  /* Expected total bytes read so far (can be inaccurate) */
  long getBytesRead();

  /* Expected bitrate (can be inaccurate). */
  int getBitrate();

  /* Expected frame height (can be inaccurate) */
  int getHeight();

  /* Expected frame width (can be inaccurate) */
  int getWidth();

  boolean isClosed();

  /* true if media should automatically be in playing state */
  boolean isAutoplay();

  boolean isFinished();

  /* true if media should be in paused state */
  boolean isPaused();

  /* false if media should not be visible to the user (mainly used to pre-load media) */
  boolean isHidden();

  /* true if media is valid and can be played */
  boolean isValid();

  boolean isLive();

  /* true if media should be in muted state */
  boolean isMuted();

  boolean isEncrypted();

  /* Overrides provided by this media */
  Map<String, String> getOptions();

  boolean hasOption(String option);

  String getOption(String option);

  String getOptionOr(String option, String fallback);

  /* true if media should be in repeating state */
  boolean isRepeating();

  /* offset from which to start media playback in milliseconds */
  long getStartOffset();

  /* offset at which to end media playback in milliseconds */
  long getEndOffset();

  /* Additional information from relevant parts of media */
  MediaConfig.InfoBlock getInfo();

  /* Format that media will be read in */
  MediaConfig.FormatInfo getFormat();

  /* List of segments that media consists of */
  List<Segment> getSegments();

  Segment getSegment(int index);

  /* Headers to be sent with media request */
  @Deprecated Map<String, String> getHeaders();
}
