/*
 * Callbacks Starting and Completed, the latter receiving an OperationResult.
 */
package com.priletia.androidws;

public interface IServiceEvents {
	void Completed(OperationResult result);
	void Starting();	
}
