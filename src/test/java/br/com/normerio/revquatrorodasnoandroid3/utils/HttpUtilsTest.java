/*
 * Checks HttpUtils.expandTemplates: a "{id}" path variable is percent-encoded, including space and
 * "/", while "-", "_", "." and "~" stay as they are. "{?a,b,c}" becomes a query of the present
 * names joined by "&", and absent names vanish, so a template of only missing variables leaves the
 * bare URL.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    private final HttpUtils _httpUtils = new HttpUtils(null);

    @Test
    public void expandsPlainAndQueryFormsEncodingValuesAndLeavingOutMissingOnes() {
        Map<String, String> vars = new HashMap<String, String>();
        vars.put("id", "a b/c");
        vars.put("redirect", "x://y{?e}");
        vars.put("v", "1.0-_~");
        assertEquals("http://h/a%20b%2Fc/p?redirect=x%3A%2F%2Fy%7B%3Fe%7D&v=1.0-_~",
                _httpUtils.expandTemplates("http://h/{id}/p{?redirect,missing,v}", vars));
        assertEquals("http://h/p", _httpUtils.expandTemplates("http://h/p{?missing}{missing}", vars));
    }
}
