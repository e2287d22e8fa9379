// Stand-in for the network agent's AgentLog. Its only user (LocationTimeoutListener) holds one but
// logs nothing through it, so it declares no methods.
package com.networkbench.agent.impl.logging;

public interface AgentLog {
}
