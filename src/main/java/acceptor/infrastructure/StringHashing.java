/*
 * Adds a string's hash to a seed and multiplies the sum; a null text throws NullPointerException.
 */
package acceptor.infrastructure;

public abstract class StringHashing {

    public static int combineStringHash(String text, int seed, int multiplier) {
        return (text.hashCode() + seed) * multiplier;
    }

}
