#!/usr/bin/env bash
# Creates the example database on the local Firebird 3 server anew, as SYSDBA with the password
# from the server's own file: bash example/firebird-load.sh
set -euo pipefail
cd "$(dirname "$0")"
. <(grep '^ISC_PASSWORD=' /etc/firebird/3.0/SYSDBA.password)
db=/var/lib/firebird/3.0/data/university.fdb
rm -f "$db"
echo "CREATE DATABASE 'localhost:$db' DEFAULT CHARACTER SET UTF8;" | isql-fb -q -user SYSDBA -password "$ISC_PASSWORD"
isql-fb -q -user SYSDBA -password "$ISC_PASSWORD" -i university-firebird.sql "localhost:$db"
