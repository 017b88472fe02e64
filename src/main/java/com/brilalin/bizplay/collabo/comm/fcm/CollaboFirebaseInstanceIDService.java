/*
 * Declares an empty subclass of the Firebase instance-ID service with no added behaviour.
 */
package com.brilalin.bizplay.collabo.comm.fcm;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class CollaboFirebaseInstanceIDService extends FirebaseInstanceIdService {
}
