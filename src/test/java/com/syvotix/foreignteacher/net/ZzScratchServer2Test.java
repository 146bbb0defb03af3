package com.syvotix.foreignteacher.net;

import com.syvotix.foreignteacher.util.acs.UrlUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.net.*;
import java.io.*;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ZzScratchServer2Test {
    @Test
    public void t() throws Exception {
        BackendServer s = BackendServer.startLocal();
        try {
            System.out.println("LS " + UrlUtils.localServer());
            System.out.println("SEL " + ProxySelector.getDefault() + " -> " + ProxySelector.getDefault().select(new URI("http://video.example/media/letter/letter_a.mp4")));
            HttpURLConnection c = (HttpURLConnection) new URL("http://video.example/media/letter/letter_a.mp4").openConnection();
            System.out.println("RC " + c.getResponseCode() + " " + c.getContentType() + " " + c.getContentLengthLong() + " proxy=" + c.usingProxy());
        } catch (Throwable e) { e.printStackTrace(System.out); }
        finally { s.shutdown(); }
    }
}
