/*
 * Two-state flag for JobService: no job being sent, or one started.
 */
package unnamed;

/**
 * Whether JobService is sending a job
 */
public enum ServiceState {
	SERVICE_STATE_IDLE,
	SERVICE_STATE_STARTED
}
