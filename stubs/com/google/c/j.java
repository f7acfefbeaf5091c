// Stand-in for the obfuscated deserialization context that the first commit imports; nothing is called on it.
package com.google.c;

public class j {
}
