package app.effects;

/**
 * Empty marker class.
 */
public class EmptyTag {
}
