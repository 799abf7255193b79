#!/bin/bash
# Starts Pi as a user runs it: PostgreSQL with the schema loaded, the stand-ins of stubs/, then
# the login. Settings: src/main/resources/pi/pi.properties.
set -e
cd "$(dirname "$0")"
PSQL="psql -h localhost -U postgres -q -v ON_ERROR_STOP=1"
pg_isready -h localhost -q || pg_ctlcluster --skip-systemctl-redirect "$(ls /etc/postgresql)" main start
if ! $PSQL -d postgres -tAc "select 1 from pg_database where datname = 'pi'" | grep -q 1; then
    createdb -h localhost -U postgres pi
    $PSQL -d pi -o /dev/null -f src/main/resources/pi/schema.sql
fi
if ! $PSQL -d postgres -tAc "select 1 from pg_database where datname = 'pi_antiguo'" | grep -q 1; then
    createdb -h localhost -U postgres pi_antiguo
    $PSQL -d pi_antiguo -f stubs/oldversion/schema.sql
fi
stubs/printer/setup.sh
mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP=target/classes:$(cat target/classpath.txt)
PIDS=""
for stub in stubs.PiServerStub stubs.FacturadorStub; do
    java -cp "$CP" $stub & PIDS="$PIDS $!"
done
trap 'kill $PIDS 2>/dev/null' EXIT
sleep 2
mvn -q javafx:run
