package com.brabelor.library.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PropertiesUtilTest {

    // A config.json5 with an address and a comment on its own line: the address is kept whole.
    @Test
    public void commentsGoButAnAddressStays() {
        String json5 = "{\r\n// the server\r\n\"baseUrl\": \"http://127.0.0.1/\",\r\n\"appHost\": \"gzty\" /* host */\r\n}";
        assertEquals("{\r\n\r\n\"baseUrl\": \"http://127.0.0.1/\",\r\n\"appHost\": \"gzty\" \r\n}",
                PropertiesUtil.stripComments(json5));
    }
}
