/*
 * Compares array elements by handing each expected and actual pair to Assertions.assertEquals.
 */
package comparison2;

import assertions.Assertions;

public class ArrayEqualsAssertion extends ComparisonCriteria {
    @Override // comparison.ComparisonCriteria
    protected void assertElementsEqual(Object expected, Object actual) {
        Assertions.assertEquals(expected, actual);
    }
}
