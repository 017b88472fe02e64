package com.brilalin.bizplay.collabo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * AsyncTask in coroutines: onPreExecute, onProgressUpdate and onPostExecute run on the main
 * thread, doInBackground on the IO dispatcher.
 */
abstract class CoroutineAsync<Params, Progress, Result> {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var job: Job? = null

    open suspend fun onPreExecute() {}

    abstract suspend fun doInBackground(vararg params: Params?): Result

    open suspend fun onProgressUpdate(progress: Progress) {}

    open suspend fun onPostExecute(result: Result) {}

    fun execute(vararg params: Params?): CoroutineAsync<Params, Progress, Result> {
        job = scope.launch {
            onPreExecute()
            val result = withContext(Dispatchers.IO) { doInBackground(*params) }
            onPostExecute(result)
        }
        return this
    }

    fun publishProgress(progress: Progress) {
        scope.launch { onProgressUpdate(progress) }
    }

    fun cancel() {
        scope.cancel()
    }

    val isCancelled: Boolean
        get() = job?.isCancelled == true
}
