/*
 * Appends text and then a delimiter to the builder, and returns the builder's whole contents, not
 * just the new part.
 */
package acceptor.models;

public abstract class StringAppends {

    public static String appendStringAndChar(StringBuilder builder, String text, char delimiter) {
        return builder.append(text).append(delimiter).toString();
    }

}
