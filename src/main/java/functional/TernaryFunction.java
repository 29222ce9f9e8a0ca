/*
 * Declares a three-argument invoke over untyped objects, extending a_2.
 */
package functional;

import d6.a_2;

public interface TernaryFunction extends a_2 {
    public Object invoke(final Object t1, final Object t2, final Object t3);
}
