// Stand-in for the umeng update SDK's UpdateResponse: the newer version an update check found.
package com.umeng.update;

public class UpdateResponse {
    public String version;
}
