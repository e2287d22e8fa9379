// Stand-in for the network agent's AgentLogManager: hands out the agent's log.
package com.networkbench.agent.impl.logging;

public class AgentLogManager {
    private static final AgentLog log = new AgentLog() {
    };

    public static AgentLog getAgentLog() {
        return log;
    }
}
