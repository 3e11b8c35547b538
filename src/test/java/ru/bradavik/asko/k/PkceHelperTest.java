/*
 * Checks that PkceHelper.CodeChallenge turns a known code verifier into its expected challenge,
 * the unpadded URL-safe Base64 of the verifier's SHA-256, under Robolectric with a bare
 * Application.
 */
package ru.bradavik.asko.k;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PkceHelperTest {
    @Test
    public void challengeIsUnpaddedUrlSafeSha256OfVerifier() {
        // The example pair of RFC 7636, appendix B.
        assertEquals("E9Melhoa2OwvFrEMTJguCHaoeK1t8URWbuGJSstw-cM",
                PkceHelper.CodeChallenge.get("dBjftJeZ4CVP-mB92K27uhbUJU1p1r_wW1gFWFOEjXk"));
    }
}
