package com.tw.sylero;

import static com.tw.sylero.AppDriver.waitFor;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The phone's SMS inbox for a test (a JUnit rule): the backend stand-in prints the codes it sends
 * to its log (stdout), of which this keeps a copy while the test runs.
 */
public class SmsInbox extends ExternalResource {

    private PrintStream mOut;
    private final ByteArrayOutputStream mLog = new ByteArrayOutputStream();

    @Override
    protected void before() {
        mOut = System.out;
        System.setOut(new PrintStream(new FilterOutputStream(mOut) {
            @Override
            public void write(int b) throws IOException {
                out.write(b);
                synchronized (mLog) {
                    mLog.write(b);
                }
            }
        }, true, StandardCharsets.UTF_8));
    }

    @Override
    protected void after() {
        System.setOut(mOut);
    }

    /** The code the stand-in last sent to the number ("SMS to <mobile> (<type>): 验证码 <code>"). */
    public String code(String mobile) {
        Pattern line = Pattern.compile("SMS to " + mobile + " \\([^)]*\\): \\D*(\\d{6})");
        String[] code = new String[1];
        waitFor("an SMS code to " + mobile, () -> {
            synchronized (mLog) {
                Matcher m = line.matcher(new String(mLog.toByteArray(), StandardCharsets.UTF_8));
                while (m.find()) code[0] = m.group(1);
                if (code[0] != null) mLog.reset();
            }
            return code[0] != null;
        });
        return code[0];
    }
}
