#!/usr/bin/env bash
# The start: runs stubs/backend, then the app under Robolectric (src/test/.../AppLauncher.kt), which
# prints each screen reached. Settings: LAT, LNG (the device position), WAIT (seconds per screen).
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target
python3 stubs/backend/server.py --port 0 > target/start-backend.out 2> target/backend.log &
backend=$!
trap 'kill $backend 2>/dev/null' EXIT
for _ in $(seq 50); do grep -q "listening on" target/start-backend.out && break; sleep 0.2; done
base=$(sed -n 's/.* on \(http[^ ]*\).*/\1/p' target/start-backend.out | head -1)
mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
  -Dapp.api.url="$base/api/" -Dapp.maps.url="$base/maps/api/" \
  -Dapp.lat="${LAT:-12.9716}" -Dapp.lng="${LNG:-77.5946}" -Dapp.wait="${WAIT:-8}" 2>&1 \
  | sed 's/\x1b\[[0-9;]*m//g' | grep -E '^(==|   )' || true
