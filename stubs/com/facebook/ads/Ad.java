// Stand-in for the Audience Network ad type, written from the project's callers.
package com.facebook.ads;

public interface Ad {
}
