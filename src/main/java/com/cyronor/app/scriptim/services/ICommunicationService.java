/*
 * Declares three callbacks taking a pending task count, a result object and an integer status.
 */
package com.cyronor.app.scriptim.services;

public interface ICommunicationService {
    public void clearAll(int pending_task_number);

    public void resultCommand(Object result);

    public void genericRes(int status);
}
