#!/usr/bin/env bash
# Starts the app as a phone would, under Robolectric (AppStart), with the stream API's stand-in
# (stubs/stream-api) served on 127.0.0.1; the university's pages point at 127.0.0.1 too.
set -euo pipefail
cd "$(dirname "$0")"
port=18282
python3 -m http.server "$port" --bind 127.0.0.1 --directory stubs/stream-api &
server=$!
trap 'kill $server' EXIT
mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -DSTREAM_URL=http://127.0.0.1:$port/ -DMUM_RESULTS=http://127.0.0.1:$port/results \
  -DMUM_REVAL_YEARS=http://127.0.0.1:$port/reval/
