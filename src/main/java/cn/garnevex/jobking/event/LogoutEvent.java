package cn.garnevex.jobking.event;

/**
 * Posted on the EventBus when the user has logged out. It is a FinishActivityEvent too, so the
 * main screen closes on a logout.
 */
public class LogoutEvent extends FinishActivityEvent {
}
