#!/bin/bash
# Stand-in for the receipt printer: Debian's CUPS with a raw queue "pi", the default printer, whose
# backend (pifile, beside this file) appends every job, as sent, to /tmp/pi-printer/ticket.bin.
# Run it again at will.
set -e
cd "$(dirname "$0")"
command -v cupsd >/dev/null && command -v lpadmin >/dev/null ||
    { apt-get update -qq; DEBIAN_FRONTEND=noninteractive apt-get install -y -qq --no-install-recommends cups cups-client cups-bsd; }
install -m 700 pifile /usr/lib/cups/backend/pifile
mkdir -p /tmp/pi-printer
lpstat -r 2>/dev/null | grep -q "is running" || { cupsd; sleep 1; }
lpadmin -p pi -E -v pifile:/tmp/pi-printer/ticket.bin
lpadmin -d pi
