/* Stand-in for the WeChat SDK's API type (not served here): only the type that TencentHolder holds. */
package com.tencent.b.a.a;

public interface a {
}
