// Stand-in for the obfuscated deserialization context; nothing is called on it.
package com.google.c;

public class j {
}
