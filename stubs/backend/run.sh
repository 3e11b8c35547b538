#!/bin/sh
# Starts the backend stand-in (stubs/backend: a replacement of the app's server) on
# 127.0.0.1:${1:-8080}; point the app's base_url at http://127.0.0.1:PORT/. SMS codes go to its log.
cd "$(dirname "$0")/../.." || exit 1
GSON=${GSON:-$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar}
OUT=target/backend-stub
mkdir -p "$OUT" && javac -nowarn -encoding UTF-8 -d "$OUT" -cp "$GSON" stubs/backend/src/stub/backend/*.java || exit 1
exec java -Dbackend.files=target/backend-files -cp "$OUT:$GSON" stub.backend.BackendStub "$@"
