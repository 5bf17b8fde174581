package com.ralvadex.libcommon.task;

import java.util.List;

/**
 * The task part of an API answer's data: the tasks the request completed or advanced.
 */
public class TaskResult {

    public List<Task> tasks;
}
