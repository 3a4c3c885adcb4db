// Stand-in for the RequestLogger interface of a small HTTP client library that no package registry serves.
// The app's sync leftovers only name the type; none of its members are called.
package com.turbomanage.httpclient;

public interface RequestLogger {
}
