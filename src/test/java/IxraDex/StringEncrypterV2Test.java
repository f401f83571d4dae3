/*
 * Round-trips text with non-ASCII letters through StringEncrypterV2 and checks that a different
 * key does not recover it.
 */
package IxraDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class StringEncrypterV2Test {

    @Test
    public void decryptGivesTheTextBackOnlyWithTheSameKey() throws Exception {
        String secret = StringEncrypterV2.encrypt("pin: 1234 ğüşiöç", "secret1");
        assertNotEquals("pin: 1234 ğüşiöç", secret);
        assertEquals("pin: 1234 ğüşiöç", StringEncrypterV2.decrypt(secret, "secret1"));

        String other;
        // A wrong key may throw or return other text, and either passes, since only the original
        // text fails the check.
        try {
            other = StringEncrypterV2.decrypt(secret, "secret2");
        } catch (Exception wrongKey) {
            other = null;
        }
        assertNotEquals("pin: 1234 ğüşiöç", other);
    }
}
