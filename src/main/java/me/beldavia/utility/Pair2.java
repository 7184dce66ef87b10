/*
 * Immutable pair whose equality and hash are built from the two elements' own equals and hashCode.
 */
package me.beldavia.utility;

public final class Pair2<F, S> {
    public final F first;
    public final S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Pair2)) {
            return false;
        } else {
            try {
                @SuppressWarnings("unchecked")
				Pair2<F, S> pair = (Pair2<F, S>) o;
                return (this.first.equals(pair.first)) && (this.second.equals(pair.second));
            } catch (ClassCastException e) {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // 527 is 17*31, so this equals 31*(17*31 + h1) + h2; with h1=1 and h2=2 the result is
        // 31*528+2 = 16370.
        return 31 * (first.hashCode() + 527) + second.hashCode();
    }
}
