/*
 * Adds a boolean's hash to a seed and multiplies the sum, one step of a running hash.
 */
package acceptor.infrastructure;

public abstract class BooleanHashing {

    public static int combineBooleanHash(boolean flag, int seed, int multiplier) {
        return (Boolean.hashCode(flag) + seed) * multiplier;
    }

}
