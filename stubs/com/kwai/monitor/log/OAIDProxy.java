// Stand-in for Kuaishou's ad SDK (com.kwai.monitor.log, TurboAgent), an outside ad service not served here.
package com.kwai.monitor.log;

public interface OAIDProxy {
    String getOAID();
}
