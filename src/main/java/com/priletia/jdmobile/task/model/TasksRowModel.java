package com.priletia.jdmobile.task.model;

import com.priletia.androidws.Task;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

/**
 * Row model that carries one Task for the task card list.
 */
public class TasksRowModel extends RowModel {

    protected Task task;

    public TasksRowModel(Task task) {
        this.task = task;
    }

    public Task getTask() { return task; }
}
