// Stand-in for the Baidu location SDK: the client's options. The stand-in takes one fix per start(), so it has none to set.
package com.baidu.location;

public class LocationClientOption {
}
