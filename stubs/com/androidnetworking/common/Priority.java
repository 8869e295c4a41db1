// Stand-in for Fast Android Networking (not served here): request priorities.
package com.androidnetworking.common;

/**
 * Priority of a request.
 */
public enum Priority {
    /**
     * Only MEDIUM is here, while the real enum also has LOW, HIGH and IMMEDIATE.
     */
    MEDIUM
}
