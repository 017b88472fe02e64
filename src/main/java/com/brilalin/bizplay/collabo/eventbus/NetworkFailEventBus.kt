/*
 * Forwards posted network-failure strings to whoever is subscribed to a PublishSubject at that
 * moment, so a subscriber misses any event posted before it attaches. getInstance hands out one
 * shared bus.
 */
package com.brilalin.bizplay.collabo.eventbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class NetworkFailEventBus {
    /**
     * subject instance generate
     */
    private val subject : Subject<String> by lazy { PublishSubject.create() }

    /**
     * static
     */
    companion object {
        private var _instance : NetworkFailEventBus ?= null

        //getInstance == singleton
        fun getInstance () = (_instance?:NetworkFailEventBus()).also { _instance = it }

    }

    fun post(value : String){
        subject.onNext(value)
    }

    fun getEvents() : Observable<String>{
        return subject
    }

}
