package cn.garnevex.jobking.event;

/**
 * Posted on the EventBus to close the main screen.
 */
public class FinishActivityEvent {
}
