/* Stand-in for the MSA OAID SDK's native library libmsaoaidsec.so: empty, so that
   MyApplication's System.loadLibrary("msaoaidsec") loads it on the JVM. */
