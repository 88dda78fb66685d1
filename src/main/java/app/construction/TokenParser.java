package app.construction;

/**
 * What a ParseContext parses with.
 */
public interface TokenParser {
}
