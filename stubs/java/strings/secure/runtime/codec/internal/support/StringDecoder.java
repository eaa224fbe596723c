package strings.secure.runtime.codec.internal.support;

/**
 * Stand-in for the runtime of the tool that hid the app's string literals. It decodes nothing: each
 * hidden literal is returned as it stands, so the app runs with those texts.
 */
public final class StringDecoder {

    public static String decode(String text, String key) {
        return text;
    }
}
