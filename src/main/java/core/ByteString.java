package core;

/**
 * Immutable bytes of the playback model (an origin, owner or location: a URL or a data hash). Nothing
 * reads its content yet, so it declares no members.
 */
public interface ByteString extends Entity {
}
