#!/bin/bash
# The start: MainActivity under Robolectric with the server stand-in (stubs/host/host/AppStart.java).
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
exec java --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=18089 \
  -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=18089 "$@" \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" org.junit.runner.JUnitCore host.AppStart
