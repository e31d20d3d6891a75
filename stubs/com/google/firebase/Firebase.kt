// Stand-in for Firebase (not served on Maven Central): the receiver of the Firebase KTX extensions.
package com.google.firebase

object Firebase
