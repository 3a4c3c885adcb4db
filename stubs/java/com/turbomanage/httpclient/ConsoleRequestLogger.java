// Stand-in for the ConsoleRequestLogger of a small HTTP client library that no package registry serves.
// The app's sync leftovers only subclass it; none of its members are called.
package com.turbomanage.httpclient;

public class ConsoleRequestLogger implements RequestLogger {
}
