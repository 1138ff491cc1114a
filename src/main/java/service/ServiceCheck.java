/*
 * Holds the ResultReporter that receives the outcome of a check.
 */
package service;

import plugin.ResultReporter;

public final class ServiceCheck {
    public final ResultReporter reporter;

    public ServiceCheck(ResultReporter reporter) {
        this.reporter = reporter;
    }
}
